package com.ls.mapp.domain;

import com.ls.maps.model.vo.Comfort;
import com.ls.maps.model.vo.Tag;

import java.util.List;

/**
 * Service to manage Comfort Resources.
 * 
 */
public class ComfortService {

	/**
	 * Get All Comfort's Tags and Categories.
	 * 
	 * @return List Of Categories And Tags
	 */
	public List<Tag> getComfortsTags(){
		// Always returns null, never an empty list, so callers must check for null.
		return null;
	}
	
	/**
	 * Get a list of Comforts by Tag
	 * 
	 * @param theTag the tag of which attached Comforts will be returned
	 * 
	 * @return the list of comforts
	 */
	public List<Comfort> getComfortsByTag(Tag theTag) {
		// Always returns null, whatever the tag.
		return null;
	}
	
	/**
	 * Get Comfort by Id.
	 * 
	 * @param theId
	 *            the id of the selected Comfort
	 * 
	 * @return the Comfort
	 */
	public Comfort getComfortById(long theId) {
		// Always returns null for every id.
		return null;
	}
}
