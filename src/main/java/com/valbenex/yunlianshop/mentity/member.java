/*
 * Author of a comment, held in CommentLevel2.member; all fields are strings.
 */
package com.valbenex.yunlianshop.mentity;

public class member {
            public String nickname;
            public String passId;
            public String avatarPath;
            public String avatarPathView;
        }
