/*
 * Marks a field with a display title and a sort level, retained at runtime so code can read both
 * through reflection.
 */
package com.rendatix.oa.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 本注解用在VO类的字段上，用于描述VO与数据类之间的关系
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FieldTitle {
    String title() default ""; //显示中文

    int sortLevel() default 0;//排序的级别(值越大，优先级越高，默认规则是越大越靠前)
}
