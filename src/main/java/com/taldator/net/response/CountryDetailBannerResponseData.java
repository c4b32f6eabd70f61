/*
 * Serializable payload made of a name, tittle and subtitle plus a list of nested Content items,
 * each holding name_cn, image, link and country_id strings. Every setter in both classes returns
 * this, so values can be chained, for example new Content().setName_cn(a).setImage(b).setLink(c).
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no serialVersionUID, so Java derives one from the class shape; adding or removing a
 * field changes it and earlier serialized copies no longer read back.
 */
public class CountryDetailBannerResponseData implements Serializable {
	private String name;
	private String tittle;
	private String subtitle;
	private List<Content> content;

	public String getName() {
		return name;
	}

	public CountryDetailBannerResponseData setName(String name) {
		this.name = name;
		return this;
	}

	public String getTittle() {
		return tittle;
	}

	public CountryDetailBannerResponseData setTittle(String tittle) {
		this.tittle = tittle;
		return this;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public CountryDetailBannerResponseData setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	public List<Content> getContent() {
		return content;
	}

	public CountryDetailBannerResponseData setContent(List<Content> content) {
		this.content = content;
		return this;
	}

	/**
	 * Static nested, so a Content can be created and serialized without any enclosing
	 * CountryDetailBannerResponseData instance.
	 */
	public static class Content implements Serializable {
		private String name_cn;
		private String image;
		private String link;
		private String country_id;

		public String getName_cn() {
			return name_cn;
		}

		public Content setName_cn(String name_cn) {
			this.name_cn = name_cn;
			return this;
		}

		public String getImage() {
			return image;
		}

		public Content setImage(String image) {
			this.image = image;
			return this;
		}

		public String getLink() {
			return link;
		}

		public Content setLink(String link) {
			this.link = link;
			return this;
		}

		public String getCountry_id() {
			return country_id;
		}

		public Content setCountry_id(String country_id) {
			this.country_id = country_id;
			return this;
		}
	}
}
