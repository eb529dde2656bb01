CREATE TABLE IF NOT EXISTS lista (id INTEGER PRIMARY KEY AUTOINCREMENT, tema TEXT, pergunta TEXT, resposta TEXT, semana INTEGER, ano INTEGER, dia INTEGER, palavraschave TEXT, gid TEXT, data TEXT)
