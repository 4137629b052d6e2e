package com.pellebex.qmliketask.model.dto;

/**
 * The result of a submitted quiz: a text for the user (score and reward).
 */
public class AnsweredDto {

    private String content;

    public String getContent() {
        return content;
    }
}
