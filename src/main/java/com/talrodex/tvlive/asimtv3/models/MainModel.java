/*
 * Public fields, read and written directly; Category_List_Activity fills lastid after it maps each
 * document.
 */
package com.talrodex.tvlive.asimtv3.models;

/**
 * A tile of a grid. type picks the screen a tap opens (CommonKeys.card, CommonKeys.cat, else
 * openIn), and lastid is the id of the tile whose screen lists it.
 */
public class MainModel extends CardModel {
    public String type;
    public String lastid;
}
