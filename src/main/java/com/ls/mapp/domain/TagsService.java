package com.ls.mapp.domain;

import com.ls.maps.model.vo.Tag;

import java.util.List;

/**
 * Tags/Categories Service.
 * This Service provides methods to access all tag related information.
 * 
 */
public class TagsService {

	/**
	 * Get All primary tags and categories.
	 * 
	 * @return List Of Categories And Tags
	 */
	public List<Tag> getPrimaryTags() {
		// Always returns null, never an empty list.
		return null;
	}
}
