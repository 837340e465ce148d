/*
 * Exposes type and version strings through getters only, and nothing here assigns them.
 */
package com.fenriren.eduol.entity;

public class UpdateBean {
    private String type;
    private String version;

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }
}
