/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.fenriren.eduol.entity.course;

public class AppComment {
}
