/*
 * Two public strings, encryptToken and publicKey, with no accessors or logic.
 */
package com.fenriren.eduol.entity;

public class BaseLoginBean {
    public String encryptToken;
    public String publicKey;
}
