/*
 * Serializable but declares no fields, so it carries no data.
 */
package com.fenriren.eduol.entity.home;

import java.io.Serializable;

public class HomeVideo implements Serializable {
}
