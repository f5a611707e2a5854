package com.valbenex.yunlianshop.expandTabView;

/**
 * 
 * 抽象方法
 * 
 */
public interface ViewBaseAction {
	// 显示视图
	public void show();

	// 隐藏视图
	public void hide();
}
