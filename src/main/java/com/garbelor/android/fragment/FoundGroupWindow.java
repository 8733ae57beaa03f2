package com.garbelor.android.fragment;

import android.widget.PopupWindow;

/**
 * 创建小组的弹窗. SheQuFragment keeps a field of this type but builds the window it shows from
 * found_group_window itself, so no member of it is called.
 */
public class FoundGroupWindow extends PopupWindow {

}
