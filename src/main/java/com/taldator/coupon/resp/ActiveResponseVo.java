/*
 * Models a response whose payload is a list of ActiveResponseData groups. Each group has a name,
 * tittle and subtitle and a list of ActiveContentBean items, and each item holds a name_cn, image
 * and link. Both nested static classes are Serializable on their own, and every setter at all
 * three levels returns this for chaining. No field is checked or defaulted, so anything unset
 * stays null.
 */
package com.taldator.coupon.resp;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;
import java.util.List;

public class ActiveResponseVo extends ResponseVo{
	private List<ActiveResponseData> data;

	public List<ActiveResponseData> getData() {
		return data;
	}

	public ActiveResponseVo setData(List<ActiveResponseData> data) {
		this.data = data;
		return this;
	}

	public static class ActiveResponseData implements Serializable{
		/**
		 * The getter returns the stored list itself, not a copy, so edits made through it change
		 * this group.
		 */
		private List<ActiveContentBean> content;
		private String name;
		private String tittle;
		private String subtitle;

		public List<ActiveContentBean> getContent() {
			return content;
		}

		public ActiveResponseData setContent(List<ActiveContentBean> content) {
			this.content = content;
			return this;
		}

		public String getName() {
			return name;
		}

		public ActiveResponseData setName(String name) {
			this.name = name;
			return this;
		}

		public String getTittle() {
			return tittle;
		}

		public ActiveResponseData setTittle(String tittle) {
			this.tittle = tittle;
			return this;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public ActiveResponseData setSubtitle(String subtitle) {
			this.subtitle = subtitle;
			return this;
		}
	}

	public static class ActiveContentBean implements Serializable {
		private String name_cn;
		private String image;
		private String link;

		public String getName_cn() {
			return name_cn;
		}

		public ActiveContentBean setName_cn(String name_cn) {
			this.name_cn = name_cn;
			return this;
		}

		public String getImage() {
			return image;
		}

		public ActiveContentBean setImage(String image) {
			this.image = image;
			return this;
		}

		public String getLink() {
			return link;
		}

		public ActiveContentBean setLink(String link) {
			this.link = link;
			return this;
		}
	}
}
