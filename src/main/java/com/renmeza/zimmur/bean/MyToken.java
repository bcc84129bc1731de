/*
 * Groups a user id with its token, auth code and public key.
 */
package com.renmeza.zimmur.bean;

import java.io.Serializable;

public class MyToken implements Serializable {
    public String userId;
    public String token;
    public String authCode;
    public String publicKey;
}
