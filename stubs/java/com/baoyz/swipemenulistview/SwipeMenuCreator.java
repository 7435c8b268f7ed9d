/* Stand-in for the outside library com.baoyz.swipemenulistview (not served by any registry), written from this app's callers. */
package com.baoyz.swipemenulistview;

/**
 * 为每一行创建侧滑菜单。
 */
public interface SwipeMenuCreator {
	void create(SwipeMenu menu);
}
