/*
 * View model with no state or behaviour beyond BaseViewModel.
 */
package com.xj.tool.record.ui.activity;

import com.xj.tool.record.base.BaseViewModel;

public class IntentActionModel extends BaseViewModel {

}
