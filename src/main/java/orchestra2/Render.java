/*
 * Callback that takes five numbers to draw one contour; implementations define what the numbers
 * mean.
 */
package orchestra2;

interface Render
{      
    void drawContour(double c1, double c2, double c3, double c4, double c5);
}
