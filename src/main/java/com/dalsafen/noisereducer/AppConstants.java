/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalsafen.noisereducer;

public final class AppConstants {
}
