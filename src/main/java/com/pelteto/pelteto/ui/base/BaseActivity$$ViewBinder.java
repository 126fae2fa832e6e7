package com.pelteto.pelteto.ui.base;

/**
 * BaseActivity binds the same optional toolbar as BaseMVPActivity.
 */
public class BaseActivity$$ViewBinder<T extends com.pelteto.pelteto.ui.base.BaseActivity> extends BaseMVPActivity$$ViewBinder<T> {
}
