/*
 * Three study kinds as plain enum constants, with no fields or methods.
 */
package br.com.velvalin.easytime.core.dao.model;

public enum TypeStudy {
    PRODUCTION, SAMPLE, STANDARDIZE
}
