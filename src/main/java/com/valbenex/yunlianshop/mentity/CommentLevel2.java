/*
 * One comment with an int state and score, an author member, and pics entries.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class CommentLevel2 {
        public int state;
        public String id;
        public String creatime;
        public String content;
        public member member;
        public List<CommentLevel3> pics;
        public int score;
    }
