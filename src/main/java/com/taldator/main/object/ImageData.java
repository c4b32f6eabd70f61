/*
 * A picture's address and its description; TravelGuidWrapper fills one for each section image,
 * using the section title as the description.
 */
package com.taldator.main.object;

public class ImageData {
    private String imageUri;
    private String imageDescription;

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription) {
        this.imageDescription = imageDescription;
    }
}
