/*
 * Maps a spot's category type code to a PostType.
 */
package com.taldator.ar.util;

import com.up.freetrip.domain.poi.Spot;

public class UPPostUtils {
	public enum TAG_TYPE {
		NULL, POI, CITY
	}

	public static com.taldator.ar.PostLoader.PostType getPostType(Spot post) {
		com.taldator.ar.PostLoader.PostType type = com.taldator.ar.PostLoader.PostType.POST_SENCE;

		// A null spot, a null category or an unlisted code all yield POST_SENCE. The code groups
		// match the icon groups in PoiTagItem, plus 2001, which maps to POST_HOTEL here.
		if(null!=post && null!=post.getCategory())
		{
    	switch (post.getCategory().getType())
    	{
    	case 2000:
    		type = com.taldator.ar.PostLoader.PostType.POST_SENCE ;
    		break ;
    	case 2001:
    		type = com.taldator.ar.PostLoader.PostType.POST_HOTEL ;
    		break ;
    	case 2002:
    	case 2004:
    	case 2005:
    	case 2009:
    	case 2010:
    		type = com.taldator.ar.PostLoader.PostType.POST_PLAN ;
    		break ;
    	case 2003:
    		type = com.taldator.ar.PostLoader.PostType.POST_FOOD ;
    		break ;
    	case 2006:
    		type = com.taldator.ar.PostLoader.PostType.POST_SHOPPING ;
    		break ;
    	case 2007:
    		type = com.taldator.ar.PostLoader.PostType.POST_AMUSEMENT ;
    		break ;
    	default:
    		break ;
    	}
		}
		return type;
	}
}
