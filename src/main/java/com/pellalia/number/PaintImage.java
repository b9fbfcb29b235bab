/*
 * Holds two same-sized pixmaps for a coloring view: a model image that is shown and a paint layer.
 * After each model edit the model is uploaded to textureModel, the only texture draw renders.
 * setColor's flood fill reads model pixels to find borders and writes the paint layer, so both
 * pixmaps must keep the width and height taken from the model in the constructor. setColor,
 * fillColor and drawWithPaint take y counted from the bottom and flip it to pixmap rows; the stamp
 * methods use pixmap rows directly.
 */
package com.pellalia.number;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.Stack;

public class PaintImage extends Image{
	private Pixmap mModelPixmap;
	private Texture textureModel;
	private Texture texturePaint;
	/**
	 * Paint layer written by the fill and by fillColor; drawWithPaint also reads its pixels as a
	 * brush mask.
	 */
	private Pixmap mPaingPixmap;
	
	/**
	 * Model size, used for the bounds test in needToDraw and the y flip in drawWithPaint.
	 */
	int w,h;
	private int COLOR_WHITE = Color.WHITE.toIntBits();
	final float CRITICAL_VALUE = 0.5f;
	
	
	/**
	 * Takes ownership of both pixmaps: dispose frees them together with the two textures made
	 * here.
	 */
	public PaintImage(Pixmap modelPixmap,Pixmap paingPixmap){
		
		setSize(modelPixmap.getWidth(),modelPixmap.getHeight());
		w = modelPixmap.getWidth();
		h = modelPixmap.getHeight();
		
		mModelPixmap = modelPixmap;
		mPaingPixmap = paingPixmap;
		
		textureModel = new Texture(mModelPixmap);
		textureModel.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		texturePaint = new Texture(mPaingPixmap);
		texturePaint.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		textureModel.draw(mModelPixmap, 0, 0);
	}
	
	/**
	 * Flood-fills the paint layer from (x, y), with y counted from the bottom, then uploads the
	 * layer to texturePaint.
	 */
	public void setColor(int x,int y,Color color){
		mPaingPixmap.setColor(color);
		seed_filling(x, (int)(getHeight() - y), color);
		texturePaint.draw(mPaingPixmap, 0, 0);
	}
	

	
	/**
	 * Stamps a radius-4 dot onto the paint layer without uploading it; call flush after a run of
	 * dots so texturePaint shows them.
	 */
	public void fillColor(int x,int y,Color color){
		mPaingPixmap.setColor(color);
		mPaingPixmap.fillCircle( x, (int)getHeight() - y, 4);
	}
	
	public void flush(){
		texturePaint.draw(mPaingPixmap, 0, 0);
	}

	
	/**
	 * Four-way fill with an explicit stack instead of recursion, so a large region cannot overflow
	 * the call stack.
	 */
	private void seed_filling(int _x,int _y,Color _color){
		int color = Color.rgba8888(_color);
		if( needToDraw(new Point(_x, _y), color) ){
		Stack<Point> stack = new Stack<Point>();
		stack.push(new Point(_x, _y));
		
		while( !stack.empty() ){
			Point key = stack.pop();
			Point neigh[] = new Point[4];
			
			int offset[][] = {{1,0},{0,1},{-1,0},{0,-1}};
			
			for (int i = 0; i < neigh.length; i++) {
				neigh[i] = new Point(key.x +offset[i][0] , key.y +offset[i][1] );
				if(needToDraw(neigh[i], color)){
					// Each pixel is painted before it is pushed, so the paint-color test in
					// needToDraw keeps it from being pushed again.
					mPaingPixmap.drawPixel(neigh[i].x, neigh[i].y);
					stack.push(neigh[i]);
				}
			}
	
		}
		}
	}
	

	class Point{
		int x;
		int y;
		
		public Point(int _x, int _y) {
			x = _x;
			y = _y;
		}
	}
	
	
	/**
	 * True for a pixel inside the model that does not yet hold the fill color on the paint layer
	 * and whose model pixel has a blue byte above 127.5 (RGBA8888) or alpha below 255. An opaque
	 * black outline pixel 0x000000ff has blue 0 and alpha 255, so it stops the fill; opaque white
	 * passes.
	 */
	private boolean needToDraw(Point p,int color){
		if(p.x < 0 || p.x >= w || p.y < 0 || p.y >= h)
			return false;
		int pixel = mModelPixmap.getPixel(p.x, p.y);
		if( (mPaingPixmap.getPixel(p.x, p.y) != color)
			&& ( ((pixel &0x0000ff00) >> 8) > 255 * CRITICAL_VALUE
			||(pixel &0x00ff) < 255 ) ){
			return true;
		}
		else{
			return false;
		}
	}
	
	
	/**
	 * Copies pixmap into the model with its left edge at posX and its rows centered on posY, since
	 * px adds half the width and tx subtracts it again: a 10x10 pixmap at (100, 50) covers columns
	 * 100..109 and rows 45..54. Unless mode is set, only model pixels with nonzero alpha are
	 * overwritten.
	 */
	public void drawPixmap(Pixmap pixmap, float posX, float posY,boolean mode) {

		float px = posX + pixmap.getWidth() / 2;
		for (int x = 0; x < pixmap.getWidth(); x++) {


			for (int y = 0; y < pixmap.getHeight(); y++) {

				int tx = (int) (x + px - pixmap.getWidth() / 2);
				int ty = (int) (y + posY - pixmap.getHeight() / 2);

				// Source pixels that fall outside the image are skipped.
				if (tx < 0 || ty < 0 || tx >= (int) getWidth() || ty >= (int) getHeight())
					continue;
				if ((mModelPixmap.getPixel(tx, ty) & 0x000000ff) > 0
						|| mode == true) {
					mModelPixmap.drawPixel(tx, ty, pixmap.getPixel(x, y));
				}

			}

		}
		textureModel.draw(mModelPixmap, 0, 0);
	}
	
	/**
	 * Where the stamp has alpha, copies the matching pixel of source into the model, with the
	 * stamp centered on (posX, posY). Only model pixels with alpha above 200 change, so
	 * transparent parts of the model keep their outline.
	 */
	public void drawPixmapForPaint(Pixmap source,Pixmap stamp, float posX, float posY) {
		
		
		for (int x = 0; x < stamp.getWidth(); x++) {


			for (int y = 0; y < stamp.getHeight(); y++) {

				if (((stamp.getPixel(x, y) & 0x000000ff)) > 0) {
					int tx = (int) (x + posX - stamp.getWidth() / 2);
					int ty = (int) (y + posY - stamp.getHeight() / 2);

					if (tx < 0 || ty < 0 || tx >= (int) getWidth() || ty >= (int) getHeight())
						continue;

					int modelAlpha = (mModelPixmap.getPixel(tx, ty) & 0x000000ff );
					if (modelAlpha > 200) {
						mModelPixmap.drawPixel(tx, ty, source.getPixel(tx-40, ty-20));
					}
				}

			}

		}
		textureModel.draw(mModelPixmap, 0, 0);
	}
	
	/**
	 * Bakes the tint into the model's pixels instead of the actor color, which draw ignores; the
	 * texture is uploaded once after the loop.
	 */
	@Override
	public void setColor(float r,float g,float b,float a){
		for (int x = 0; x < getWidth(); x++) {
			for (int y = 0; y < getHeight(); y++) {
				 Color c = new Color(mModelPixmap.getPixel(x, y));
				 // every pixel that is not fully transparent takes the new tint
				 if(c.a != 0){
				mModelPixmap.drawPixel(x, y, Color.rgba8888(r, g, b,a));
				}
			}
		}
		textureModel.draw(mModelPixmap, 0, 0);
	}
	
	/**
	 * Same stamp placement and alpha-above-200 rule as drawPixmapForPaint, but writes one solid
	 * color.
	 */
	public void drawColorForPaint(Color color,Pixmap stamp, float posX, float posY) {
		
		
		for (int x = 0; x < stamp.getWidth(); x++) {


			for (int y = 0; y < stamp.getHeight(); y++) {

				if (((stamp.getPixel(x, y) & 0x000000ff)) > 0) {
					int tx = (int) (x + posX - stamp.getWidth() / 2);
					int ty = (int) (y + posY - stamp.getHeight() / 2);

					if (tx < 0 || ty < 0 || tx >= (int) getWidth() || ty >= (int) getHeight())
						continue;

					int modelAlpha = (mModelPixmap.getPixel(tx, ty) & 0x000000ff );
					if (modelAlpha > 200) {
						mModelPixmap.drawPixel(tx, ty, Color.rgba8888(color));
					}
				}

			}

		}
		textureModel.draw(mModelPixmap, 0, 0);
	}
	
	
	/**
	 * Uses the paint layer as a brush centered on (posX, posY) after flipping y with h. A brush
	 * pixel paints when 254 minus its blue byte exceeds 80, so blue 0 gives 254 and paints, while
	 * blue 200 gives 54 and does not.
	 */
	public void drawWithPaint(int posX, int posY, Color color) {
		posY = h - posY;

		for (int x = 0; x < mPaingPixmap.getWidth(); x++) {
			for (int y = 0; y < mPaingPixmap.getHeight(); y++) {
				
				int brightness =  254 -  ((mPaingPixmap.getPixel(x, y)& 0x0000ff00)>>8) ;

				if (brightness > 80) {



					int tx = (int) (x + posX - mPaingPixmap.getWidth() / 2);
					int ty = (int) (y + posY - mPaingPixmap.getHeight() / 2);
					
					if (tx < 0 || ty < 0 || tx >= (int) getWidth()
							|| ty >= (int) getHeight()) {

					} else {


						mModelPixmap.drawPixel(tx, ty, Color.rgba8888(color));

					}

				}
			}
		}
		
		textureModel.draw(mModelPixmap, 0, 0);
	}
	
	public Texture getTextrue(){
		
		return textureModel;
	}
	
	public Pixmap getPixmap(){
		return mPaingPixmap;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Draws only the model texture at the actor position, ignoring parentAlpha and the actor
		// color.
		batch.draw(textureModel, getX(), getY());
		
	}
	
	public void dispose(){
		mModelPixmap.dispose();
		mPaingPixmap.dispose();
		
		textureModel.dispose();
		texturePaint.dispose();
		
	}
	
	/**
	 * Fills the whole model with one color, replacing everything painted on it.
	 */
	public void clearWithColor(Color color){
		mModelPixmap.setColor(color);
		mModelPixmap.fill();
		textureModel.draw(mModelPixmap, 0, 0);
	}

}
