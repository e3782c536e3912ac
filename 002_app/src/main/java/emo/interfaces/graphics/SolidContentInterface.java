package emo.interfaces.graphics;

/** What an object on a slide holds besides its outline. */
public interface SolidContentInterface
{
	/** 7 for text. */
	int getContentType();
}
