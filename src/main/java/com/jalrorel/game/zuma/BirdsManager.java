/*
 * Keeps the moving chains of coloured birds on each path trajectory and advances them each frame.
 * It spawns chains, pushes them along the path, slides shot birds into place and removes runs of
 * three or more, then splits and rejoins chains and decides when the level ends. segmenst is the
 * shared state, and checkForConcat and checkBigBird assume its order: grouped by trajectory, with
 * each tail segment before the loose segments ahead of it. update slices a frame into sub-steps,
 * and ticketUpdate runs the passes in a fixed order. Matches are only marked during a sub-step;
 * destroyMarked removes them and splits the chain at the start of the next one.
 */
package com.jalrorel.game.zuma;

import com.jalrorel.game.bubbles.ScoreManager;
import com.jalrorel.game.common.CommonConstants;
import com.jalrorel.game.common.EffectsManager;
import com.jalrorel.game.common.Game;
import com.jalrorel.game.common.GridBird;
import com.jalrorel.game.common.HintManager;
import com.jalrorel.game.m3g.GenaGroup;
import com.jalrorel.game.m3g.GlDataManager;
import com.jalrorel.game.profile.Profile;
import com.jalrorel.game.snd.SoundManager;
import com.jalrorel.game.util.GenaTimer;
import com.jalrorel.game.util.Point2D;

import java.util.Vector;

public class BirdsManager {
	/**
	 * Path-ordered segments; a tail segment starts with the TAIL_COLOR bird at the back of its
	 * trajectory. A segment whose birdsList is null is dead and waits for checkForRemove.
	 */
	public Vector<Segment> segmenst=new Vector<Segment>(); 
	/**
	 * Refreshed from BirdBonus.update each sub-step; negative sends every segment backwards in
	 * move(), otherwise it scales the tail segment's forward speed.
	 */
	private float bonusMode;
	/**
	 * Size of the run marked by the latest successful checkForDelete, handed to
	 * ScoreManager.birdDestroyed by the callers.
	 */
	private int lastDeleteCounter=0;
	/**
	 * Builds a tail segment: a TAIL_COLOR bird on the trajectory's start point, then count
	 * coloured birds at distances 36.545456, 73.090912 and so on from that point, the spacing
	 * moveSegment keeps between neighbours.
	 */
	public void createSegment(int count,int numOfTraectory){
		Segment bl = null;
		int start=-1;
		int i;
		// the new tail goes in front of the tail already on this trajectory,
		// otherwise right after the tails of lower trajectories
		for(i=0;i<segmenst.size();i++){
			bl=segmenst.elementAt(i);
			if(bl.isTail&&bl.birdsList!=null){
				int trajectory=ZumaGame.pManagerL.getBirdTraectory(bl.birdsList.firstElement());
				
				if(trajectory<numOfTraectory) start=i+1;
						
				if(trajectory==numOfTraectory) break;
					
			}
			bl=null;
		}
		// bl is still set only when the loop broke on a tail of the same trajectory, so the new
		// tail takes its index and sits just behind it; every non-breaking pass clears bl.
		if(bl!=null) start=i;
		if(start==-1) start=0;
			
		int startpoint=ZumaGame.pManagerL.startPoints.elementAt(numOfTraectory);
			GridBird gb=new GridBird();
			gb.setColor(GridBird.TAIL_COLOR);
			Segment seg=new Segment(gb);
			seg.isTail=true;
			
			segmenst.insertElementAt(seg, start);
			// The coloured birds below get only point and pointDistance here, not grX and grY.
			gb.point=startpoint;
			gb.grX=ZumaGame.pManagerL.points.elementAt(startpoint).point.getX();
			gb.grY=ZumaGame.pManagerL.points.elementAt(startpoint).point.getY();
			GlDataManager.gameWorld.addChild(gb.getBirdSprite());
			float dist=0;
			for(int j=0;j<count;j++){
				dist+=36.545456f;
				gb=new GridBird();
				gb.setColor(Probabilities.getColorToInsert());
				gb.generateBonus();
				gb.pointDistance=dist;
				gb.point=startpoint;
				GlDataManager.gameWorld.addChild(gb.getBirdSprite());
				seg.add(gb);
			 	
			}
			Probabilities.processColors();
	}
	/**
	 * One chain per start point; the index into startPoints serves as the trajectory number.
	 */
	public void createSegment(int count){
		int length=ZumaGame.pManagerL.startPoints.size();
		for(int i=0;i<length;i++){
		createSegment(count,i);
		}
	}
	
	public void update(){
		// advance in small fixed time steps so a long frame does not make birds jump
		float saveStandart =GenaTimer.standart;
		GenaTimer.standart=Math.min(0.4568182f, saveStandart);
		// Example: standart 1.0 runs three sub-steps of 0.4568182, 0.4568182 and 0.0863636; zero
		// or less runs none. At 40 per unit a full sub-step covers 18.272728, half the bird
		// spacing.
		float dt=saveStandart;
		while(GenaTimer.standart>0){
			ticketUpdate();
			dt-=0.4568182f;
			GenaTimer.standart=Math.min(0.4568182f, dt);
		}
		GenaTimer.standart=saveStandart;
	}
	
	/**
	 * Marked runs are removed before anything moves. checkForRemove precedes move and
	 * checkForConcat, which read each list without a null check, and checkForConcat follows move
	 * so gaps closed in this step merge at once. Once showWinTime is not -1, chains only slide
	 * forward.
	 */
	private void ticketUpdate(){

		if(GridBird.needDestroy)destroyMarked();

		if(ZumaGame.instance.showWinTime==-1){
			bonusMode=BirdBonus.update();
		
			checkForEmiter();
			checkForInsert();
			checkForRemove();
			move();
			checkForConcat();
			checkForNewSegment();
			checkBigBird();
			checkHint();
			
			} else {
				moveToEnd();
			}
	}
	
	/**
	 * Pushing from each first bird moves the whole segment at 40 per unit of standart.
	 */
	private void moveToEnd(){
		
		for(int i=0;i<segmenst.size();i++){
			Segment bl=segmenst.elementAt(i);
			if(bl.birdsList!=null){
				float dist=GenaTimer.standart*40f;
				moveSegment(bl, bl.birdsList.elementAt(0),dist);
			}
		}
		
	}
	
	public void draw(){
		
		for(Segment seg: segmenst){
			// An emptied segment is skipped until checkForRemove drops it.
			if(seg.birdsList==null) continue;
			for(GridBird gb:seg.birdsList)BirdPainter.drawBird(gb);
		}
		
	}
	
	/**
	 * Advances updateBird by dist and rebuilds every later bird at 36.545456 past its predecessor,
	 * so birds before updateBird stay put. A pending insertBird's growing pointDistance widens the
	 * gap on its side, and the shot is drawn beside its host, with sign +1 when insertAfter is set
	 * and -1 otherwise.
	 */
	private void moveSegment(Segment seg, GridBird updateBird, float dist){
		updateBird.pointDistance+=dist;
		updateBird.speed=dist;
		
		if(updateBird.insertBird!=null&&!updateBird.insertAfter&& seg.birdsList.firstElement()!=updateBird)
			updateBird.pointDistance+=updateBird.insertBird.pointDistance;
		ZumaGame.pManagerL.moveBird(updateBird,0f);
		
		if(updateBird.insertBird!=null){
			MyPoint myP=ZumaGame.pManagerL.points.elementAt(updateBird.point);
			int multy=(!updateBird.insertAfter)? -1:1;
			// Example: insert progress 10 puts the shot (10 + 36.545456) / 2 = 23.27 units from
			// its host along the point's sin and cos.
			updateBird.insertBird.grX=updateBird.grX+(updateBird.insertBird.pointDistance+36.545456f)*multy*myP.sin/2;
			updateBird.insertBird.grY=updateBird.grY+(updateBird.insertBird.pointDistance+36.545456f)*multy*myP.cos/2;
			updateBird.insertBird.speed=(updateBird.insertBird.pointDistance+36.545456f)/2;
			}
		
		int startPos=seg.birdsList.indexOf(updateBird);
		int nextPoint=updateBird.point;
		float prevDist=updateBird.pointDistance;
		// A gap after this bird is carried into the next bird's distance.
		if(updateBird.insertBird!=null&&updateBird.insertAfter)prevDist+=updateBird.insertBird.pointDistance;
		float speed=dist;
		for(int i=startPos+1;i<seg.birdsList.size();i++){
			GridBird currentBird=seg.birdsList.elementAt(i);
			currentBird.speed=speed;
				float newDist=prevDist+36.545456f;
				// A gap before the current bird adds to the spacing: prevDist 100 and gap 12 give
				// 148.545456.
				if(currentBird.insertBird!=null&&!currentBird.insertAfter)newDist+=currentBird.insertBird.pointDistance;
				currentBird.pointDistance=newDist;
				// Each follower is re-expressed relative to the point its predecessor ended on
				// before moveBird runs.
				currentBird.point=nextPoint;
				ZumaGame.pManagerL.moveBird(currentBird,0f);
				prevDist=currentBird.pointDistance;
				if(currentBird.insertBird!=null&&currentBird.insertAfter)prevDist+=currentBird.insertBird.pointDistance;
				nextPoint=currentBird.point;
				if(currentBird.insertBird!=null){
					currentBird.insertBird.speed=0;
					MyPoint myP=ZumaGame.pManagerL.points.elementAt(currentBird.point);
					int multy=(!currentBird.insertAfter)? -1:1;
					currentBird.insertBird.grX=currentBird.grX+(currentBird.insertBird.pointDistance+36.545456f)*multy*myP.sin/2;
					currentBird.insertBird.grY=currentBird.grY+(currentBird.insertBird.pointDistance+36.545456f)*multy*myP.cos/2;
				}
			
		}
	}
	
	/**
	 * Counts the run of equal colours around bird and marks it when it holds three or more, or
	 * always for type 5. A type 5 bird first takes the colour of the non-tail bird just before it,
	 * then of the one just after. Example: colours T R R R G with the shot at index 3 give start
	 * 1, end 3, count 3. Returns true when anything was marked.
	 */
	private boolean checkForDelete(Segment segment,GridBird bird){
		int pos=segment.birdsList.indexOf(bird);
		int end=pos;
		int start=pos;
		int count=1;
		
		for(int i=pos-1;i>=0;i--){
			if(i==pos-1&&bird.type==5&&segment.birdsList.elementAt(i).getColor()!=GridBird.TAIL_COLOR)bird.setColor(segment.birdsList.elementAt(i).getColor());
			else if(segment.birdsList.elementAt(i).getColor()!=bird.getColor()) break;
			count++;
			start=i;	}
		int endStart=pos+1;
		for(int i=endStart;i<segment.birdsList.size();i++){
			if(i==endStart&&bird.type==5&&segment.birdsList.elementAt(i).getColor()!=GridBird.TAIL_COLOR)bird.setColor(segment.birdsList.elementAt(i).getColor());
			else if(segment.birdsList.elementAt(i).getColor()!=bird.getColor())break;
			count++;
			end=i;
		}
		
		if(count>=3||bird.type==5){
			if(bird.type==5)ScoreManager.incrementNumOfBirdsDestroyedByBonus(count);
			int num=end-start+1;
			for(int i=0;i<num;i++){	
				segment.birdsList.elementAt(start+i).markForDestroyAndRemoveFromWorld();
		}
			lastDeleteCounter=count;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Runs explosion and bonus handling for each marked bird and cuts out the first contiguous
	 * marked run of a segment. splitSegment changes both the list and segmenst, so the scan
	 * restarts after each cut, and a segment with two separate runs is cut twice.
	 */
	private void destroyMarked(){
		for(int j=0;j<segmenst.size();j++){
			Segment segment=segmenst.elementAt(j);
			if(segment.birdsList==null) continue;
			int startIndex=-1;
			int endIndex=-1;
			for(int i=0;i<segment.birdsList.size();i++){
				GridBird b=segment.birdsList.elementAt(i);
				if(b.isMarkForDestroy()){
					destroyBird(b);
					// The run stays contiguous because the cut happens at the first unmarked bird
					// after it.
					if(startIndex==-1)startIndex=endIndex=i;else endIndex=i;
					}else if(endIndex!=-1){
						splitSegment(segment,startIndex,endIndex);
						destroyMarked();
						return;
					}
			}
				if(endIndex!=-1) {
					splitSegment(segment,startIndex,endIndex);
					destroyMarked();
				}
		}
		
		GridBird.needDestroy=false;
	}
	
	/**
	 * Removes birds startIndex to endIndex inclusive. A front or back run just shortens the list,
	 * and a list emptied from the front becomes null. A middle run moves the later birds into a
	 * new non-tail segment placed right after this one, keeping path order. Example: size 8, run 2
	 * to 4 keeps 0 and 1 and moves 5 to 7. Out-of-range indices change nothing.
	 */
	private void splitSegment(Segment segment,int startIndex,int endIndex){
		if(startIndex<0||endIndex<0)return;
		if((startIndex>=segment.birdsList.size())||(endIndex>=segment.birdsList.size()))return;
		if(startIndex==0){
			for(int i=0;i<endIndex+1;i++)segment.birdsList.removeElementAt(0);
			if(segment.birdsList.isEmpty())segment.birdsList=null;
		}else{if(endIndex==segment.birdsList.size()-1){
			for(int i=startIndex;i<endIndex+1;i++)segment.birdsList.removeElementAt(segment.birdsList.size()-1);
		}else{
			int pos=segmenst.indexOf(segment);
			
			Segment newSegment=new Segment(segment.birdsList.elementAt(endIndex+1));
			for(int i=endIndex+2;i<segment.birdsList.size();i++){
				newSegment.add(segment.birdsList.elementAt(i));
			}
			// Trimming size - startIndex birds from the back drops the run and the copied birds
			// together.
			int length=segment.birdsList.size()-startIndex;
			for(int i=0;i<length;i++)segment.birdsList.removeElementAt(segment.birdsList.size()-1);
			newSegment.isTail=false;
					ZumaGame.bManagerL.segmenst.insertElementAt(newSegment, pos+1);
			}
		}
		checkSegmentIsEmpty();
	}
	
	/**
	 * Finds a finished tail: a tail segment down to its TAIL_COLOR bird alone. A later loose
	 * segment on the same trajectory means birds remain ahead and clears the candidate, while
	 * reaching another tail or trajectory keeps it.
	 */
	private void checkSegmentIsEmpty(){
		Segment tail=null;
		boolean otherAbsent=true;
				for(int j=0;j<segmenst.size();j++){
					Segment segment=segmenst.elementAt(j);
					if(segment.birdsList==null) continue;
					if(segment.isTail){
						if(tail!=null){
							break;
						}
						if((segment.birdsList!=null)&&(segment.birdsList.size()==1)){
							tail=segment;
						}
					}else{
						if(tail!=null){
							if(ZumaGame.pManagerL.getBirdTraectory(tail.birdsList.firstElement())!=
								ZumaGame.pManagerL.getBirdTraectory(segment.birdsList.firstElement()))break;
								tail=null;
						}
					}
				}
				// A new chain starts only while scoring is open (score not maxed, or survival) and
				// no other segment remains on this trajectory.
				if(tail!=null){
					FieldObjects.add(new Point2D(tail.birdsList.firstElement().grX,tail.birdsList.firstElement().grY),1);
					
					if(ZumaGame.instance.numOfLevel==1&&ZumaGame.instance.numOfStage==0)
											HintManager.hintTriggeredHC(5);
					GlDataManager.gameWorld.removeChild(tail.birdsList.firstElement().getBirdSprite());
					Probabilities.init();
					if((ZumaGame.instance.isScoreMax()==false)||(Game.survive)){
					for(int j=0;j<segmenst.size();j++){
						Segment segment=segmenst.elementAt(j);
						if((segment.birdsList==null)||(segment.equals(tail)))continue;
						if(ZumaGame.pManagerL.points.elementAt(tail.birdsList.firstElement().point).numOfTraectory==
							ZumaGame.pManagerL.points.elementAt(segment.birdsList.firstElement().point).numOfTraectory)
						{
							otherAbsent=false;
							break;
						}
					}
			
					if(otherAbsent)
						ZumaGame.bManagerL.createSegment(
								ZumaGame.BIRDS_INCHAIN,
								ZumaGame.pManagerL.points.elementAt(tail.birdsList.firstElement().point).numOfTraectory);
					}
					// Cleared after createSegment, which still finds this tail on its trajectory
					// and inserts the new tail at its index.
					tail.birdsList=null;
					
				}
	}
	
	private void destroyBird(GridBird bird){
		EffectsManager.addExplosion(1,bird.getColor(),bird.grX,bird.grY,36.545456f);
		Probabilities.processColors();
		if(bird.bonus!=-1)BirdBonus.setBonus(bird);
		// A shot still sliding in beside this bird is marked as well.
		if(bird.insertBird!=null){
			bird.insertBird.markForDestroyAndRemoveFromWorld();
		}
	}
	
	/**
	 * Slides each pending shot into its host's chain: its pointDistance grows by 40 per unit of
	 * standart and the birds ahead of the gap are pushed by as much. Past one spacing, the
	 * overshoot is pushed and the shot joins birdsList one spacing before or after its host.
	 * checkForDelete then looks for a match, and the shot-streak counters update either way.
	 */
	private void checkForInsert(){
		
		for(int j=0;j<segmenst.size();j++){
			Segment segment=segmenst.elementAt(j);
			if(segment.birdsList==null) continue;
			for(int indexBird=0;indexBird<segment.birdsList.size();indexBird++){
				GridBird updateBird=segment.birdsList.elementAt(indexBird);
				if(updateBird.insertBird==null)continue;
				GridBird nextBird=(segment.birdsList.size()<=indexBird+1)? null : segment.birdsList.elementAt(indexBird+1);
				float dist=GenaTimer.standart*40f;
				updateBird.insertBird.pointDistance+=dist;
				if(updateBird.insertBird.pointDistance>36.545456f){
				// With insertAfter and no bird ahead there is nothing to push.
				if(nextBird!=null||!updateBird.insertAfter){
				if(updateBird.insertAfter)moveSegment(segment, nextBird,updateBird.insertBird.pointDistance-36.545456f);
				else moveSegment(segment, updateBird,updateBird.insertBird.pointDistance-36.545456f);
				}
				updateBird.insertBird.point=updateBird.point;
				if(updateBird.insertAfter){
				updateBird.insertBird.pointDistance=updateBird.pointDistance+36.545456f;
				segment.birdsList.insertElementAt(updateBird.insertBird, indexBird+1);
				}else {
					updateBird.insertBird.pointDistance=updateBird.pointDistance-36.545456f;
					// The host shifts to indexBird+1, visited next, and is skipped because its
					// insertBird is cleared below.
					segment.birdsList.insertElementAt(updateBird.insertBird, indexBird);
				}
				updateBird.insertBird.generateBonus();
				// Read before checkForDelete so the popup shows where the shot landed.
				float x=updateBird.insertBird.grX;
				float y=updateBird.insertBird.grY;
				if(checkForDelete(segment, updateBird.insertBird)){
					ScoreManager.changeGoodShootCounter(true);
					ZumaGame.goodShotCounter++;
					ZumaGame.concatCounter=0;
					ScoreManager.birdDestroyed(lastDeleteCounter,0);
					ZumaGame.instance.addPopup(ScoreManager.scoreLastHit, ZumaGame.goodShotCounter, ZumaGame.concatCounter, x, y);
					}else {
						ScoreManager.changeGoodShootCounter(false);
						ZumaGame.goodShotCounter=0;
						ZumaGame.concatCounter=0;
					}
				updateBird.insertBird=null;
				}else{
					if(nextBird!=null||!updateBird.insertAfter){
						if(updateBird.insertAfter)moveSegment(segment, nextBird,dist);
						else moveSegment(segment, updateBird,dist);
					}
				}
			}
		}
	}
	
	/**
	 * Merges neighbours on one trajectory when the next segment's first bird is less than one
	 * spacing past this segment's last, then pushes by 36.545456 minus their straight distance.
	 * Example: progress 500 and 530 merge; at distance 30 the push is 6.545456. A same-coloured
	 * join is checked as a chain reaction counted in concatCounter; otherwise the counter resets.
	 */
	private void checkForConcat(){
		for(int i=0;i<segmenst.size()-1;i++){
			GridBird updateBird1=segmenst.elementAt(i).birdsList.lastElement();
			GridBird updateBird2=segmenst.elementAt(i+1).birdsList.firstElement();
			float curDist2=ZumaGame.pManagerL.points.elementAt(updateBird2.point).lenToEnd+
				updateBird2.pointDistance;
			float curDist1=ZumaGame.pManagerL.points.elementAt(updateBird1.point).lenToEnd+
				updateBird1.pointDistance;
			float dist=updateBird1.dist(updateBird2);
			if(curDist2-curDist1<36.545456f&&
			ZumaGame.pManagerL.points.elementAt(updateBird1.point).numOfTraectory==
			ZumaGame.pManagerL.points.elementAt(updateBird2.point).numOfTraectory
			){
				for(int l=0;l<segmenst.elementAt(i+1).birdsList.size();l++){
					segmenst.elementAt(i).birdsList.addElement(segmenst.elementAt(i+1).birdsList.elementAt(l));
				}
				segmenst.elementAt(i+1).birdsList.removeAllElements();
				segmenst.elementAt(i+1).birdsList=null;
				moveSegment(segmenst.elementAt(i), updateBird2,36.545456f-dist);
				if(updateBird2.getColor()==updateBird1.getColor()){
					float x=updateBird1.grX;
					float y=updateBird1.grY;
					if(checkForDelete(segmenst.elementAt(i), updateBird2)){
						ZumaGame.concatCounter++;
						ScoreManager.addBirdsCutOff(1);
						ScoreManager.birdDestroyed(lastDeleteCounter,0);
						ZumaGame.instance.addPopup(ScoreManager.scoreLastHit, ZumaGame.goodShotCounter, ZumaGame.concatCounter+1, x, y);
						if(ZumaGame.concatCounter>=3){
							if(ZumaGame.isAction){
								Profile.instance.achievments.setDel5ChainsInOneShotAct(true);
							} else {
								Profile.instance.achievments.setDel5ChainsInOneShotAdv(true);
							}
						}
					}else ZumaGame.concatCounter=0;
				} else ZumaGame.concatCounter=0;
				// A TAIL_COLOR bird pulled into the merged chain gets a playable colour.
				if(updateBird2.getColor()==GridBird.TAIL_COLOR) updateBird2.setColor(Probabilities.getColorToInsert());
				// the merged segment is now empty, skip it
				i=i+1;
			}
		}
	}
	
	private void checkForRemove(){
		for(int i=0;i<segmenst.size();i++){
			Segment segment=segmenst.elementAt(i);
			if(segment.birdsList==null) {
				segmenst.removeElement(segment);
				// Re-reads the index the next segment has shifted into.
				i--;
			}
		}
	}
	
	/**
	 * Tail segments are pushed from their first bird. Loose segments ahead only slide back at 30
	 * per unit of standart when their first bird matches the previous segment's last bird or that
	 * bird is TAIL_COLOR; otherwise they wait for the tail.
	 */
	private void move(){
		for(int i=0;i<segmenst.size();i++){
			Segment segment=segmenst.elementAt(i);
			float dist;
			float speed;
			float shift;
			// While the front bird's point index is below accelPoins for its trajectory, the fixed
			// rate 30 is used instead of the difficulty-scaled speed.
			boolean fastMove=(segment.birdsList.lastElement().point<ZumaGame.pManagerL.accelPoins.elementAt(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).numOfTraectory));
			if(fastMove) speed=GenaTimer.standart*30;
			else 
			speed=GenaTimer.standart*ZumaGame.BIRDS_MOVE_SPEED*CommonConstants.DIFF_SPEED_MULTIPLIER[Profile.instance.difficulty];
			
			// Speed is scaled by the share of the trajectory left ahead of the front bird, floored
			// at 0.1: speed 2, maxLength 1000, progress 750 give 0.5.
			float lessPoint=Math.max(speed *(( ZumaGame.pManagerL.maxLength.elementAt(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).numOfTraectory)-(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).lenToEnd+segment.birdsList.lastElement().pointDistance))/ZumaGame.pManagerL.maxLength.elementAt(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).numOfTraectory)),0.1f);
					if(bonusMode<0) dist=GenaTimer.standart*(-30);
					else  dist=lessPoint*bonusMode;
			if(segment.isTail)moveSegment(segment, segment.birdsList.elementAt(0),dist);
			else {
			if(i!=0&&(segment.birdsList.firstElement().getColor()==segmenst.elementAt(i-1).birdsList.lastElement().getColor()||
					segmenst.elementAt(i-1).birdsList.lastElement().getColor()==GridBird.TAIL_COLOR)){
				shift=GenaTimer.standart*(-30);
				int indexSnd=(segment.birdsList.firstElement().getColor()%4+1);
				String soundName="sl"+indexSnd+".ogg";
				SoundManager.playSound(soundName);
			}else shift=0;
			// In reverse mode dist keeps the backward value and shift is ignored.
			if(!(bonusMode<0))dist=shift;
			moveSegment(segment, segment.birdsList.firstElement(),dist);
			}
		}
	}
	
	
	private void checkForNewSegment(){
		if((ZumaGame.instance.isScoreMax())&&(segmenst.isEmpty())&&(Game.survive==false)){ // Win!
			// The level id is numOfLevel + numOfStage*10, so level 3 of stage 2 is 23.
			if(ZumaGame.isAction)Profile.instance.completeAction(ZumaGame.instance.numOfLevel+ZumaGame.instance.numOfStage*10);
			else Profile.instance.completeAdventure(ZumaGame.instance.numOfLevel+ZumaGame.instance.numOfStage*10);
			
			ZumaGame.instance.showWin(true);
			return;
		}
	
		// A tail whose bird has reached a point of type 4 spawns a chain on its trajectory while
		// scoring is open.
		int traectory=-1;
		
		for(int i=0;i<segmenst.size();i++){
			Segment segment=segmenst.elementAt(i);
			if(segment.birdsList==null) continue;
			// bornNew lets each tail spawn a chain only once. If several reach a type 4 point in
			// one tick, the first one found spawns and the others on the following ticks.
			if(segment.isTail&&!segment.bornNew&&traectory==-1)
			if(ZumaGame.pManagerL.points.elementAt(segment.birdsList.firstElement().point).type==4){
				segment.bornNew=true;
				traectory=ZumaGame.pManagerL.points.elementAt(segment.birdsList.firstElement().point).numOfTraectory;
			}
		}
		
		if((traectory!=-1)&&((ZumaGame.instance.isScoreMax()==false)||(Game.survive))){
		Probabilities.init();
		createSegment(ZumaGame.BIRDS_INCHAIN,traectory);
		}
	}
	
	/**
	 * One emitter tail segment per start point, appended in start-point order, followed by one
	 * coloured bird a spacing ahead; checkForEmiter grows these.
	 */
	protected void createEmited(){
		
		for(int i=0;i<ZumaGame.pManagerL.startPoints.size();i++){
			int startpoint=ZumaGame.pManagerL.startPoints.elementAt(i);
			GridBird gb=new GridBird();
			gb.setColor(GridBird.TAIL_COLOR);
			Segment seg=new Segment(gb);
			seg.isTail=true;
			gb.isEmiter=true;
			segmenst.addElement(seg);
			gb.point=startpoint;
			GlDataManager.gameWorld.addChild(gb.getBirdSprite());
				gb=new GridBird();
				gb.setColor(Probabilities.getColorToInsert());
				gb.generateBonus();
				gb.pointDistance=36.545456f;
				GlDataManager.gameWorld.addChild(gb.getBirdSprite());
				seg.add(gb);
		}
	}
	
	/**
	 * In action mode, while scoring is open, an emitter that has moved one spacing drops a new
	 * bird at its own position as the rearmost coloured bird (index 1) and falls back one spacing.
	 * Example: an emitter at 40 adds a bird at 40 and returns to 3.454544.
	 */
	private void checkForEmiter(){
		if(!ZumaGame.isAction)return;
		if((ZumaGame.instance.isScoreMax())&&(Game.survive==false))return;
		for(int i=0;i<segmenst.size();i++){
			Segment segment = segmenst.elementAt(i);
			if(segment.birdsList==null) continue;
			if((segment.isTail)&&(segment.birdsList.firstElement().isEmiter)){
				if(segment.birdsList.firstElement().pointDistance>=36.545456f){
					GridBird newBall=new GridBird();
					newBall.setColor(Probabilities.getColorToInsert());
					newBall.point=segment.birdsList.firstElement().point;
					newBall.pointDistance=segment.birdsList.firstElement().pointDistance;
					newBall.generateBonus();
					GlDataManager.gameWorld.addChild(newBall.getBirdSprite());
					segment.birdsList.insertElementAt(newBall, 1);
					segment.birdsList.firstElement().pointDistance-=36.545456f;
				}
			}
		}
		
	}
	
	/**
	 * Per trajectory, takes the smallest distance left between a segment's front bird and
	 * maxLength and shows it on that trajectory's face group. Under 100, node 8000 is shown along
	 * with one of nodes 2000 to 7000, chosen by index 5 - ((int)value*5)/100; 60 gives index 2,
	 * node 4000, and 100 or more gives node 2000. Under 10 it calls showWin(false) and stops.
	 */
	private void checkBigBird(){
		// Starting at 0 means group 0 is reset to node 2000 when the first segment is on another
		// trajectory.
		int traectory=0;
		float minLen=40000;
		for(int i=0;i<segmenst.size();i++){
			Segment segment=segmenst.elementAt(i);
			if(segment.birdsList==null)continue;
			if(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).numOfTraectory!=
				traectory){
				GenaGroup group=ZumaGame.faces.get(traectory);
				float value=minLen;
				group.find(8000).setRenderingEnable(value<100);
				int index=(value<100)? (5-(int)value*5/100):0;
				for(int j=0;j<6;j++)group.find(2000+j*1000).setRenderingEnable((index==j)?true:false);
				traectory=ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).numOfTraectory;
				minLen=40000;
			}
			minLen=Math.min(minLen,ZumaGame.pManagerL.maxLength.elementAt(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).numOfTraectory)
								-(ZumaGame.pManagerL.points.elementAt(segment.birdsList.lastElement().point).lenToEnd+segment.birdsList.lastElement().pointDistance));
			
			if(minLen<10){
				ZumaGame.instance.showWin(false);
				return;
			}
		}
		GenaGroup group=ZumaGame.faces.get(traectory);

		float value=minLen;
		group.find(8000).setRenderingEnable(value<100);
		if(value<100)HintManager.hintTriggeredHC(10);
		int index=(value<100)? (5-(int)value*5/100):0;
		for(int j=0;j<6;j++)group.find(2000+j*1000).setRenderingEnable((index==j)?true:false);
	}
	/**
	 * Hint 4 runs only while waiting, with Game.type 2, level 1, stage 0. It fires once a segment
	 * of five or more birds holds five consecutive birds of one colour; R R G G G G G reaches
	 * count 5 at index 6.
	 */
	private void checkHint(){
		if(!HintManager.waitingHints[4]||Game.type!=2
															||ZumaGame.instance.numOfLevel!=1
															||ZumaGame.instance.numOfStage!=0)return;
		for(int i=0;i<segmenst.size();i++){
			Segment seg = segmenst.elementAt(i);
			if(seg.birdsList==null||seg.birdsList.size()<5)continue;
		 	int start=seg.birdsList.firstElement().getColor();
			int count=1;
			
				for(int j=1;j<seg.birdsList.size();j++){
					
					if(start==seg.birdsList.elementAt(j).getColor()){
						count++;
					}else{
						start=seg.birdsList.elementAt(j).getColor();
						count=1;
					}
					if(count>4)HintManager.hintTriggeredHC(4);
					if(count>4)return;
				}
			
		}
	}
}
