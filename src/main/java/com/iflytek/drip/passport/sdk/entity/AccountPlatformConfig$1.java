/*
 * Empty package-private class that declares no fields or methods.
 */
package com.iflytek.drip.passport.sdk.entity;

 class AccountPlatformConfig$1 {
}
