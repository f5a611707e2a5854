/*
 * Callback interface with one method that receives an int view value from its caller.
 */
package com.valbenex.yunlianshop.switchLayout;

public interface OnViewChangeListener {

	void onViewChange(int view);
}
