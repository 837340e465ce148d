/*
 * Empty base type that BasePresenter requires of the models it creates.
 */
package com.taltevan.base.common;

public class BaseModel {
}
