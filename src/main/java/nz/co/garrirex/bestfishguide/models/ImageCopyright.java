package nz.co.garrirex.bestfishguide.models;

public class ImageCopyright {

    private final String copyright;

    public ImageCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyright() {
        return copyright;
    }

}
