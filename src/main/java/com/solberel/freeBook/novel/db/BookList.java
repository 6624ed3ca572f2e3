/*
 * A plain holder for one chapter, filled by ReadActivity and read by PageFactory.
 */
package com.solberel.freeBook.novel.db;

/**
 * One saved section of a book: its book id, display name, text file path, section order and text.
 */
public class BookList {
    private int id;
    /**
     * The title-bar text: the chapter number, then the section name.
     */
    private String bookname;
    private String bookpath;
    /**
     * The chapter's order number within the book.
     */
    private int bookSelection;
    /**
     * The chapter text, with \r\n between paragraphs as ReadActivity stores it; PageFactory splits
     * it into pages.
     */
    private String bookCotent;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getBookpath() {
        return bookpath;
    }

    public void setBookpath(String bookpath) {
        this.bookpath = bookpath;
    }

    public int getBookSelection() {
        return bookSelection;
    }

    public void setBookSelection(int bookSelection) {
        this.bookSelection = bookSelection;
    }

    public String getBookCotent() {
        return bookCotent;
    }

    public void setBookCotent(String bookCotent) {
        this.bookCotent = bookCotent;
    }
}
