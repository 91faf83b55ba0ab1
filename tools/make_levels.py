# Writes levels/levels.bin, levels/path<s><l>.bin and snd/*.ogg (plain tones through oggenc).
# Formats: ZumaGame.init/initLevelData, bubbles/LevelLoader. Run: /usr/bin/python3 tools/make_levels.py
import math, os, struct, subprocess, tempfile, wave

DY = 18.272728  # ZumaGame adds it to every path y on load
STEP = 20.0


def resample(d):
	out, acc = [d[0]], 0.0
	for p, q in zip(d, d[1:]):
		acc += math.dist(p, q)
		if acc >= STEP:
			out.append(q)
			acc = 0.0
	if math.dist(out[-1], d[-1]) < STEP / 2:
		out.pop()
	return out + [d[-1]]


def seg(d, q):
	p = d[-1]
	n = max(1, int(math.dist(p, q)))
	d += [(p[0] + (q[0] - p[0]) * i / n, p[1] + (q[1] - p[1]) * i / n) for i in range(1, n + 1)]


def snake(ys, x0, xa, xb, xe):
	# enters at (x0, ys[0]), rows run to xa, xb, xa.. joined by half circles; the last row stops at xe
	d = [(x0, ys[0])]
	for i, y in enumerate(ys):
		last = i == len(ys) - 1
		x = xe if last else (xa, xb)[i % 2]
		seg(d, (x, y))
		if not last:
			r = (y - ys[i + 1]) / 2
			a1 = 1.5 * math.pi if x < (xa, xb)[(i + 1) % 2] else -0.5 * math.pi
			n = int(abs(a1 - math.pi / 2) * r)
			d += [(x + r * math.cos(math.pi / 2 + (a1 - math.pi / 2) * k / n), y - r + r * math.sin(math.pi / 2 + (a1 - math.pi / 2) * k / n)) for k in range(1, n + 1)]
	return d


def spiral(a0, a1, b0, b1, cy, turns):
	d = [(340.0, cy + b0)]
	seg(d, (0.0, cy + b0))
	n = int(turns * 1500)
	for k in range(1, n + 1):
		t, f = math.pi / 2 + turns * 2 * math.pi * k / n, k / n
		d.append(((a0 + (a1 - a0) * f) * math.cos(t), cy + (b0 + (b1 - b0) * f) * math.sin(t)))
	return d


def trajectories(s, l):
	# world units (480 high, y up, field walls at x=+-288, gun at (0,-204)); one polyline per trajectory
	kind = 'D' if s >= 2 and l % 5 == 4 else ('S3', 'S4', 'SP')[(s + l) % 3]
	amp = min(20, 5 * s) if kind != 'SP' else 0
	top = 185 - amp
	if kind == 'SP':
		ts = [spiral(275, 90, 145 - 5 * (l % 2), 45, 40, 1.5)]
	else:
		n = 4 if kind == 'D' else int(kind[1])
		ys = [top - (top + 95) * i / (n - 1) for i in range(n)]
		w = 280 - (top + 95) / (n - 1) / 2 - 10 * (l % 3)
		t = snake(ys, 340, 75, 240, 180) if kind == 'D' else snake(ys, 340, -w, w, 0.6 * w * (-1, 1)[n % 2 == 0])
		ts = [t, [(-x, y) for x, y in t]] if kind == 'D' else [t]
	sg, ph = (1, -1)[l % 2], l * 1.3
	return [[(sg * x, y + amp * math.sin(x / 90 + ph)) for x, y in t] for t in ts]


def free_spots(ts, n):
	pts = [p for t in ts for p in t]
	ends = [t[-1] for t in ts]
	c = [(x, y) for x in range(-240, 241, 30) for y in range(-130, 171, 30)
		if min(math.dist((x, y), p) for p in pts) >= 45 and min(math.dist((x, y), p) for p in ends) >= 70]
	out = [min(c, key=lambda p: math.dist(p, (0, 60)))] if c else []
	while c and len(out) < n:
		out.append(max(c, key=lambda p: min(math.dist(p, q) for q in out)))
	return out


def path_file(s, l):
	ts = trajectories(s, l)
	recs = []
	for t in ts:
		t = resample(t)
		acc = max(1, round(len(t) * (0.25 + 0.0375 * s)))  # where the fast run-in stops
		recs += [(x, y - DY, 1 if i == len(t) - 1 else 3 if i == acc else 0) for i, (x, y) in enumerate(t)]
	assert len(recs) <= 255
	spots = free_spots(ts, 4 + l % 3)
	coins, defl = spots[:3 + l % 3], spots[3 + l % 3:] if s >= 3 and l == 9 else []
	b = bytes([len(recs)]) + b''.join(struct.pack('<ffb', *r) for r in recs)
	b += bytes([len(coins)]) + b''.join(struct.pack('<ff', *c) for c in coins)
	return b + bytes([len(defl)]) + b''.join(struct.pack('<fff', x, y, 30 if x < 0 else -30) for x, y in defl)


def levels_bin():
	zw = [3, 3, 3, 2, 2, 2, 2, 2, 1, 1, 1, 1, 0, 0]  # bonus ids 8..21; zuma has no 20, 21
	bw = [3, 0, 3, 2, 2, 0, 2, 2, 0, 0, 1, 0, 2, 1]  # bubbles uses 8,10,11,12,14,15,18,20,21
	recs = [[0] * 30 for _ in range(150)]
	for t in range(50):
		s, l = divmod(t, 10)
		gun = 1 if t < 2 else 3 if t < 5 else 5 if t < 20 else 7
		col = 3 + (t >= 10) + (t >= 30)
		two = s >= 2 and l % 5 == 4
		chain = (15 + t // 4) * (2 if two else 3) // 3
		recs[t][:20] = [col, gun, chain, 3 + t // 8, 3 + t // 4, 6] + zw
		recs[50 + t][:20] = [3 + (t >= 6) + (t >= 20) + (t >= 40), 1 if t < 2 else 3 if t < 5 else 5 if t < 25 else 7,
			30 + t * 30 // 49, 4 + t // 5, 2 + t // 5, 6] + bw
		recs[100 + t][:20] = [col + 1, gun, 20, 5 + t // 6, 5 + t // 3, 5] + zw
	return bytes([0]) + bytes(v for r in recs for v in r)


SFX = ('game_over win start_game back_tr shot out_screen tr_rock_tr bomb_tr bomb cbomb_tr dbomb_tr dbomb fenix_tr '
	'ninja_tr pause_tr rain_tr rainbow rockb_tr rock_tr slow_tr sl1 sl2 sl3 sl4 sl0_0 sl0_1 sl0_2 brulik stolb_0 '
	'stolb_1 stolb_2 click_butt').split()
MUSIC = ['menu_sample'] + ['game_sample%d' % i for i in range(1, 6)]
RATE = 22050


def tone(notes, dur, vol):
	out = []
	for f in notes:
		n = int(dur * RATE)
		out += [vol * min(1, i / 200) * (1 - i / n) * math.sin(2 * math.pi * f * i / RATE) for i in range(n)]
	return b''.join(struct.pack('<h', int(v * 32767)) for v in out)


def ogg(path, pcm, serial):
	with tempfile.TemporaryDirectory() as tmp:
		w = os.path.join(tmp, 'a.wav')
		with wave.open(w, 'wb') as f:
			f.setnchannels(1)
			f.setsampwidth(2)
			f.setframerate(RATE)
			f.writeframes(pcm)
		subprocess.run(['oggenc', '-Q', '-q', '-1', '--serial', str(serial), '-o', path, w], check=True)


def main(assets_dir):
	os.makedirs(os.path.join(assets_dir, 'levels'), exist_ok=True)
	os.makedirs(os.path.join(assets_dir, 'snd'), exist_ok=True)
	with open(os.path.join(assets_dir, 'levels', 'levels.bin'), 'wb') as f:
		f.write(levels_bin())
	for s in range(5):
		for l in range(10):
			with open(os.path.join(assets_dir, 'levels', 'path%d%d.bin' % (s, l)), 'wb') as f:
				f.write(path_file(s, l))
	scale = [262, 294, 330, 392, 440, 523, 587, 659]
	for i, n in enumerate(SFX):
		ogg(os.path.join(assets_dir, 'snd', n + '.ogg'), tone([scale[i % 8] * (1 + i % 3)], 0.2 + 0.1 * (i % 4), 0.5), i + 1)
	for i, n in enumerate(MUSIC):
		ogg(os.path.join(assets_dir, 'snd', n + '.ogg'), tone([scale[(i + k * (i + 2)) % 8] for k in range(8)], 0.25, 0.25), 100 + i)


if __name__ == '__main__':
	main(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets'))
