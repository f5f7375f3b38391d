/*
 * Holds an empty package-private class with no members.
 */
package com.iflytek.account.thirdlogin.sns.model;

class PlatformMarker {
}
