/*
 * Builds an intermediate bus position for an animation. Every time field, the speed, the heading
 * and both coordinates are interpolated between the start and end entity at the given fraction,
 * and the results go into a new BusPositionEntity. The heading takes the shorter way around the
 * circle, and the IMEI is copied from the end value.
 */
package com.rendatix.oa.life;

import com.nineoldandroids.animation.TypeEvaluator;
import com.rendatix.oa.bean.BusPositionEntity;

public class LatLngEvaluator implements TypeEvaluator<BusPositionEntity> {
    @Override
    public BusPositionEntity evaluate(float fraction, BusPositionEntity startValue, BusPositionEntity endValue) {
        BusPositionEntity result2 = new BusPositionEntity();
        // Adding 0.5 before the long cast rounds the step. For example, start 1000, end 1003 and
        // fraction 0.5 give 1.5 + 0.5 = 2, so the result is 1002.
        long sys_time = (startValue.getSys_time()) + (long) ((((endValue.getSys_time()) - (startValue.getSys_time())) * fraction)+0.5);
        long gps_time = (startValue.getGps_time()) + (long) ((((endValue.getGps_time()) - (startValue.getGps_time())) * fraction)+0.5);
        long heart_time = (startValue.getHeart_time()) + (long) ((((endValue.getHeart_time()) - (startValue.getHeart_time())) * fraction) + 0.5);
        long server_time = (startValue.getServer_time()) + (long) ((((endValue.getServer_time()) - (startValue.getServer_time())) * fraction) + 0.5);
        // Speed is truncated by the int cast, not rounded.
        int speed = (int) ((startValue.getSpeed()) + (((endValue.getSpeed()) - (startValue.getSpeed())) * fraction));
        int course;
        int course1 = (startValue.getCourse());
        int course2 = (endValue.getCourse());
        // 航向按最短方向插值，跨越0/360度时绕行
        if ((course2 - course1) < -180) {
            // Example: 350 to 10 gives a difference of -340, so the step is +20 times the
            // fraction. At 0.5 the result is 360, which is not wrapped back to 0.
            course = (int) (course1 + ((course2 - course1) + 360) * fraction);
        } else if ((course2 - course1) > 180) {
            // Example: 10 to 350 gives a difference of 340, so the step is -20 times the fraction.
            // At 1.0 the result is -10 rather than 350.
            course = (int) (course1 - (360 - (course2 - course1)) * fraction);
        } else {
            course = (int) ((course1) + ((course2 - course1) * fraction));

        }

        String imei = endValue.getImei();
        // Coordinates are interpolated without rounding.
        double lng = (startValue.getLng()) + (fraction * ((endValue.getLng()) - (startValue.getLng())));
        double lat = (startValue.getLat()) + (fraction * ((endValue.getLat()) - (startValue.getLat())));
        result2.setSys_time(sys_time);
        result2.setCourse(course);
        result2.setHeart_time(heart_time);
        result2.setGps_time(gps_time);
        result2.setSpeed(speed);
        result2.setImei(imei);
        result2.setServer_time(server_time);
        result2.setLng(lng);
        result2.setLat(lat);
        return result2;
    }
}
