/*
 * Converts TypeRequest values to and from the integers DBFlow stores in the database, with codes 1
 * to 7 fixed by the constants below. Changing a code would misread rows that are already saved.
 */
package br.com.velvalin.easytime.core.dao.utils;

import br.com.velvalin.easytime.service.utils.TypeRequest;

import com.raizlabs.android.dbflow.converter.TypeConverter;

public class TypeRequestConverter extends TypeConverter<Integer, TypeRequest> {
    /**
     * Each constant is a persisted code, so the values must stay unique and stable.
     */
    private static final int OPERATION_SECTOR = 1;
    private static final int ITEM_PROCESS = 2;
    private static final int USER_UNITY = 3;
    private static final int SECTOR = 4;
    private static final int OPERATION = 5;
    private static final int USER_SAVED = 6;
    private static final int ITINERARY_OPERATIONS = 7;

    @Override
    public TypeRequest getModelValue(Integer data) {
        switch (data){
            case OPERATION_SECTOR:
                return TypeRequest.OPERATION_SECTOR;
            case ITEM_PROCESS:
                return TypeRequest.ITEM_PROCESS;
            case USER_UNITY:
                return TypeRequest.USER_UNITY;
            case SECTOR:
                return TypeRequest.SECTOR;
            case OPERATION:
                return TypeRequest.OPERATION;
            case USER_SAVED:
                return TypeRequest.USER_SAVED;
            case ITINERARY_OPERATIONS:
                return TypeRequest.ITINERARY_OPERATIONS;
            default:
                return null;
        }
    }

    @Override
    public Integer getDBValue(TypeRequest model) {
        if (model == TypeRequest.OPERATION_SECTOR) {
            return OPERATION_SECTOR;
        } else if (model == TypeRequest.ITEM_PROCESS) {
            return ITEM_PROCESS;
        } else if (model == TypeRequest.USER_UNITY) {
            return USER_UNITY;
        } else if (model == TypeRequest.SECTOR) {
            return SECTOR;
        } else if (model == TypeRequest.OPERATION) {
            return OPERATION;
        } else if (model == TypeRequest.USER_SAVED) {
            return USER_SAVED;
        } else if (model == TypeRequest.ITINERARY_OPERATIONS) {
            return ITINERARY_OPERATIONS;
        }
        return 0;
    }

}
