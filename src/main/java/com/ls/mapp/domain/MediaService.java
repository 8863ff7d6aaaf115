package com.ls.mapp.domain;

import com.ls.maps.model.vo.Media;
import com.ls.maps.model.vo.MediaType;
import com.ls.maps.model.vo.Tag;

import java.util.List;

/**
 * Service to manage media resources
 * 
 */
public class MediaService {

	/**
	 * Get media by tag.
	 * 
	 * @param theTag the tag resource
	 * 
	 * @return a list of Media
	 */
	public List<Media> getMediaByTag(Tag theTag) {
		// Always returns null, whatever the tag.
		return null;
	}
	
	/**
	 * Get Media by tag and media type.
	 * 
	 * @param theTag the tag resource
	 * @param theMediaType the type of media
	 * 
	 * @return a list of Media
	 */
	public List<Media> getMediaByTag(Tag theTag, MediaType theMediaType) {
		// Always returns null, whatever tag or media type is given.
		return null;
	}
	
}
