package com.rendatix.oa.bean;

/**
 * Item of getRecipeBaseData.
 */
public class RecipeBaseDataEntity {
}
