/*
 * Names the three levels a help node can have: category, sub-category or topic.
 */
package com.renmenia.help.domain.model;

public enum HelpNodeType {
    CATEGORY,
    SUB_CATEGORY,
    TOPIC
}
