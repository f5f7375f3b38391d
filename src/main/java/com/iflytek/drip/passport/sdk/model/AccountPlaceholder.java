/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.iflytek.drip.passport.sdk.model;

class AccountPlaceholder {
}
