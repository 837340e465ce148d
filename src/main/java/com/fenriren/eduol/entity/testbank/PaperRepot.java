/*
 * Serializable but declares no fields, so it carries no data.
 */
package com.fenriren.eduol.entity.testbank;

import java.io.Serializable;

public class PaperRepot implements Serializable {
}
