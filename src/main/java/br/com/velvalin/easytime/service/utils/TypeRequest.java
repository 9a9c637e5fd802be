/*
 * Kinds of request that a Notifier reports on; EasyTimeBody tags upload progress with SYNC_VIDEO.
 * No constant carries data of its own.
 */
package br.com.velvalin.easytime.service.utils;

public enum TypeRequest {

    OPERATION_SECTOR,

    ITEM_PROCESS,

    USER_UNITY,


    SECTOR,


    OPERATION,


    UNITY,


    MACHINE,


    SERVER_STATUS,


    PRODUCTS,


    TOTAL_PRODUCTS,


    USER_SAVED,


    SYNC_STUDY,


    SYNC_VIDEO,


    STUDY_SAVED,


    ITINERARY_OPERATIONS,


    TOTAL_ITINERARY_OPERATIONS,


    TOTAL_STANDARD_STUDIES,


    STANDARD_STUDIES
}
