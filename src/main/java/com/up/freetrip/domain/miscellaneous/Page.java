package com.up.freetrip.domain.miscellaneous;

import com.up.freetrip.domain.FreeTrip;

import java.util.List;

/**
 * 分页 @ClassName: Page
 */
public class Page extends FreeTrip {
	// 当前页面
	private Integer currentPage;
	// 开始页码
	private Long start;
	// 每页的数量
	private Integer count;
	// 每页的偏移量
	private Integer offset;
	// 总数量
	private Long totleNumber;
	// 总页码
	private Integer totlePage;
	// 页码列表的
	private Integer[] pageList;

	// 数据列表
	private List list;

	// 无参
	public Page() {
	}

	// 有参
	public Page(List list) {
		// Keeps the given list reference as is. All numeric fields stay unset and read as 0.
		this.list = list;
	}

	/**
	 * @return 当前页
	 */
	public int getCurrentPage() {
		// Every numeric getter returns 0 when unset. None is derived from another, so totlePage is
		// not computed from totleNumber and count. With 45 items at 10 per page, the caller must
		// set totlePage to 5 itself.
		return currentPage == null ? 0 : currentPage;
	}

	/**
	 * @param currentPage
	 *            the currentPage to set
	 */
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	/**
	 * 获取某一页开始页码
	 * 
	 * @return the start
	 */
	public long getStart() {
		return start == null ? 0 : start;
	}

	/**
	 * @param start
	 *            the start to set
	 */
	public void setStart(long start) {
		this.start = start;
	}

	/**
	 * @return 每页数量
	 */
	public int getCount() {
		return count == null ? 0 : count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * @return totleNumber 总数量
	 */
	public long getTotleNumber() {
		return totleNumber == null ? 0 : totleNumber;
	}

	/**
	 * @param totleNumber
	 *            the totleNumber to set
	 */
	public void setTotleNumber(long totleNumber) {
		this.totleNumber = totleNumber;
	}

	/**
	 * @return totlePage 总页数
	 */
	public int getTotlePage() {
		return totlePage == null ? 0 : totlePage;
	}

	/**
	 * @param totlePage
	 *            the totlePage to set
	 */
	public void setTotlePage(int totlePage) {
		this.totlePage = totlePage;
	}

	/**
	 * @return pageList 页码列表
	 */
	public Integer[] getPageList() {
		// May be null. The array is handed out directly, so writes to it change this page.
		return pageList;
	}

	/**
	 * @param pageList
	 *            the pageList to set
	 */
	public void setPageList(Integer[] pageList) {
		this.pageList = pageList;
	}

	/**
	 * @return getList 返回的列表
	 */
	public List getList() {
		// Raw List, so the element type is unchecked and set by whoever fills the page.
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List list) {
		this.list = list;
	}

	/**
	 * @return offset 取列表的偏移
	 */
	public int getOffset() {
		return offset == null ? 0 : offset;
	}

	/**
	 * @param offset
	 *            the offset to set
	 */
	public void setOffset(int offset) {
		this.offset = offset;
	}

}
