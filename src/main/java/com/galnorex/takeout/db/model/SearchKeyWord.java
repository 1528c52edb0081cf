/*
 * Holds one stored search keyword with its Long row id. The id is null until the DAO inserts the
 * object and copies the assigned rowid back.
 */
package com.galnorex.takeout.db.model;

/**
 * 搜索关键字（greenDAO 实体，表 SEARCH_KEY_WORD）
 */
public class SearchKeyWord {

    private Long id;

    private String keyWord;

    public SearchKeyWord() {
    }

    public SearchKeyWord(Long id, String keyWord) {
        this.id = id;
        this.keyWord = keyWord;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
