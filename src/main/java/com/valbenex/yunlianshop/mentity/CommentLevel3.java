/*
 * Declares no fields, so each pics element carries nothing beyond its presence.
 */
package com.valbenex.yunlianshop.mentity;

public class CommentLevel3 {
        }
