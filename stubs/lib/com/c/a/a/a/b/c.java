/*
 * Stand-in for the image loader's MD5 disk-cache file namer, under the shrunk name the app calls.
 */
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
