package com.google.appinventor.components.runtime;

/**
 * The interface for Components that can be measured.
 */

public interface MeasurableComponent extends Component {

    /**
     * Specifies the height of the component in pixels.
     */
    void Height(int height);

    /**
     * Returns the height of the component, in pixels.
     */
    int Height();

    /**
     * Specifies the height of the Component as a percentage of the
     * Screen's height.
     *
     * @param percent  the percentage of the Screen's height
     */
    void HeightPercent(int percent);

    /**
     * Specifies the width of the Component in pixels.
     *
     * @param width  the new value for the property, in pixels
     */
    void Width(int width);

    /**
     * Returns the width of the Component, in pixels.
     *
     * @return  the width of the Component, in pixels
     */
    int Width();

    /**
     * Sets the width of the Component as a percentage of the Screen's width.
     *
     * @param percent  percentage of the Screen's width
     */
    void WidthPercent(int percent);

}
