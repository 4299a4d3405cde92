/*
 * Serializable so it can travel as an Intent extra, as the Home list's tap does.
 */
package com.velvivan.photo.entity;

import java.io.Serializable;

/**
 * An article of the Home list: its title and the address of its page.
 */
public class ArticleModel implements Serializable {

    public String title;
    public String url;
}
