/*
 * Declares an empty class with no members, fields or methods in this package.
 */
package com.bumptech.glide.annotation.ksp

class GlideIndexer_reproducible
