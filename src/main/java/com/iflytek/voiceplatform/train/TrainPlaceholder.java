/*
 * Declares an empty package-private class with no members.
 */
package com.iflytek.voiceplatform.train;

class TrainPlaceholder {}
