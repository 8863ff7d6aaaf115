package com.ls.maps.model;

import com.ls.maps.model.vo.About;
import com.ls.maps.model.vo.Category;
import com.ls.maps.model.vo.Language;
import com.ls.maps.model.vo.Location;
import com.ls.maps.model.vo.Media;
import com.ls.maps.model.vo.ObjSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the content that the loaders read, registered in Model as "proxy.resources".
 */
public class ResourcesProxy implements ResourcesDelegate {

    private List<Language> languages = new ArrayList<Language>();
    private List<Category> categories = new ArrayList<Category>();
    private List<Location> locations = new ArrayList<Location>();
    private List<ObjSet> categoryLocations = new ArrayList<ObjSet>();
    private List<Media> photos = new ArrayList<Media>();
    private List<Media> videos = new ArrayList<Media>();
    private List<Media> panoramas = new ArrayList<Media>();
    private About about;

    /**
     * The categories in their seq order.
     */
    public List<Category> getCategories() {
        return categories;
    }

    public Category getCategoryById(long theId) {
        for (Category category : categories) {
            if (category.getId() == theId) {
                return category;
            }
        }
        return null;
    }

    public Location getLocationById(long theId) {
        for (Location location : locations) {
            if (location.getId() == theId) {
                return location;
            }
        }
        return null;
    }

    /**
     * The locations of the category's set in file order; an id that names no location gives a
     * null entry.
     */
    public List<Location> getCategoryLocations(long theCategoryId) {
        List<Location> result = new ArrayList<Location>();
        for (ObjSet set : categoryLocations) {
            if (set.getId() == theCategoryId) {
                for (Long objectId : set.getObjectIds()) {
                    result.add(getLocationById(objectId));
                }
            }
        }
        return result;
    }

    public About getAbout() {
        return about;
    }

    @Override
    public void addLanguages(List<Language> theList) {
        languages.addAll(theList);
    }

    @Override
    public void addCategories(List<Category> theList) {
        categories.addAll(theList);
        Collections.sort(categories, new Comparator<Category>() {
            @Override
            public int compare(Category first, Category second) {
                return first.getSeq() - second.getSeq();
            }
        });
    }

    /**
     * A language file gives the title and description of the categories with the same id.
     */
    @Override
    public void updateCategories(List<Category> theList) {
        for (Category update : theList) {
            Category category = getCategoryById(update.getId());
            if (category != null) {
                category.setTitle(update.getTitle());
                category.setDescription(update.getDescription());
            }
        }
    }

    @Override
    public void addLocations(List<Location> theList) {
        locations.addAll(theList);
    }

    /**
     * A language file gives the title and description of the locations with the same id.
     */
    @Override
    public void updateLocations(List<Location> theList) {
        for (Location update : theList) {
            Location location = getLocationById(update.getId());
            if (location != null) {
                location.setTitle(update.getTitle());
                location.setDescription(update.getDescription());
            }
        }
    }

    @Override
    public void addCategoryLocations(List<ObjSet> theList) {
        categoryLocations.addAll(theList);
    }

    @Override
    public void addPhotos(List<Media> theList) {
        photos.addAll(theList);
    }

    @Override
    public void addVideos(List<Media> theList) {
        videos.addAll(theList);
    }

    @Override
    public void addPanoramas(List<Media> theList) {
        panoramas.addAll(theList);
    }

    @Override
    public void addAbout(About theAbout) {
        about = theAbout;
    }

    /**
     * The language's about file replaces the base one.
     */
    @Override
    public void updateAbout(About theAbout) {
        about = theAbout;
    }
}
