/*
 * Marker interface that BasePresenter requires of the views it is given.
 */
package com.taltevan.base.common;

public interface IBaseView {
}
