package com.ls.maps.model;

import com.ls.maps.model.vo.About;
import com.ls.maps.model.vo.Category;
import com.ls.maps.model.vo.Language;
import com.ls.maps.model.vo.Location;
import com.ls.maps.model.vo.Media;
import com.ls.maps.model.vo.ObjSet;

import java.util.List;

/**
 * Receives what the XML loaders read: add* from the base files, update* from the language files.
 */
public interface ResourcesDelegate {
    void addLanguages(List<Language> theList);

    void addCategories(List<Category> theList);

    void updateCategories(List<Category> theList);

    void addLocations(List<Location> theList);

    void updateLocations(List<Location> theList);

    void addCategoryLocations(List<ObjSet> theList);

    void addPhotos(List<Media> theList);

    void addVideos(List<Media> theList);

    void addPanoramas(List<Media> theList);

    void addAbout(About theAbout);

    void updateAbout(About theAbout);
}
