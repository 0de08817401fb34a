/*
 * Turns a raw ID token into a LabelledValues whose label is the token and whose values are its
 * parsed claims.
 */
package com.zalranix.takewith;

import com.google.android.gms.internal.firebase_auth_api.zzzp;

import java.util.HashMap;
import java.util.Map;

/**
 * Используется при создании результата {@link LabelledValues} из необработанного токена идентификации
 */
public abstract class GetTokenResultFactory {
    public static final TaggedLogger LOGGER = new TaggedLogger("GetTokenResultFactory");

    public static LabelledValues parseTokenResult(String idToken) {
        Map map;
        try {
            map = JwtClaimsParser.parseClaims(idToken);
        } catch (zzzp e) {
            LOGGER.error("Error parsing token claims", e, new Object[0]);
            map = new HashMap();
        }
        LabelledValues getTokenResult = new LabelledValues();
        getTokenResult.label = idToken;
        getTokenResult.values = map;
        return getTokenResult;
    }
}
